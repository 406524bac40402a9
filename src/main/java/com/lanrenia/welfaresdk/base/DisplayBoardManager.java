/*
 * Keeps one board per tag in a shared singleton map. openDisplayBoard builds a board by
 * reflection, gives it its parameter, replaces any board under the same tag and shows it. Closing
 * removes a board from the map before dismissing it. sendMsg passes a typed message to the board
 * under a tag and does nothing when none is open.
 */
package com.lanrenia.welfaresdk.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open boards by tag: opens, closes and sends messages to them.
 */
public class DisplayBoardManager {
    private static DisplayBoardManager instance;

    /**
     * A LinkedHashMap keeps insertion order, so closeAllDisplayBoard dismisses boards in the order
     * they were opened.
     */
    private final Map<String, DisplayBoard<?>> boards = new LinkedHashMap<>();

    public static synchronized DisplayBoardManager getInstance() {
        if (instance == null) {
            instance = new DisplayBoardManager();
        }
        return instance;
    }

    /**
     * Builds the board over the activity and shows it under the tag; a board already open under
     * that tag is closed first.
     */
    public void openDisplayBoard(Activity activity, Class<? extends DisplayBoard> boardClass, String tag,
                                 DisplayBoardParameter parameter) {
        DisplayBoard<?> board;
        try {
            // The board class needs a public (Context) constructor; without one, the reflection
            // error is wrapped in IllegalArgumentException.
            board = boardClass.getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot open " + boardClass.getName(), e);
        }
        // Set before show(), so the board's onCreate can already read it.
        board.parameter = parameter;
        // The new board is built before the old one under the same tag is dismissed, and it then
        // takes that tag's place.
        closeDisplayBoard(tag);
        boards.put(tag, board);
        board.show();
    }

    public void startDisplayBoard(Activity activity, Class<? extends DisplayBoard> boardClass) {
        // Uses the simple class name as the tag, for example "MyHomeDisplay", and passes no
        // parameter.
        openDisplayBoard(activity, boardClass, boardClass.getSimpleName(), null);
    }

    public void closeDisplayBoard(String tag) {
        // An unknown tag removes nothing, and the call does nothing.
        DisplayBoard<?> board = boards.remove(tag);
        if (board != null) {
            board.dismiss();
        }
    }

    public void closeAllDisplayBoard() {
        // The loop runs over a copy, so anything a board's dismiss does to the map cannot disturb
        // it.
        List<DisplayBoard<?>> open = new ArrayList<>(boards.values());
        boards.clear();
        for (DisplayBoard<?> board : open) {
            board.dismiss();
        }
    }

    /**
     * A message for a tag with no open board is dropped.
     */
    public void sendMsg(String tag, String type, Object object) {
        DisplayBoard<?> board = boards.get(tag);
        if (board != null) {
            board.onNewMsg(type, object);
        }
    }
}
