/*
 * Holds the server's login answer: a token, a retain-day count and the member profile. The
 * profile's flags stay strings exactly as sent. member may be absent.
 */
package com.lanrenia.welfaresdk.data.bean;

/**
 * The signed-in user as the server sends it.
 */
public class MyLoginBean {
    public String auth_token;
    public int retain_day;
    public Member member;

    public static class Member {
        public String uid;
        public String username;
        public String nickname;
        public String is_tourist;
        public String email;
        public String pwd_status;
        public String icon;
        public String google_bind;
        public String facebook_bind;
    }

    @Override
    public String toString() {
        // member may be null, so uid and username print as null instead of throwing; the token and
        // the profile flags are not printed.
        return "MyLoginBean{uid='" + (member == null ? null : member.uid) + "', username='"
                + (member == null ? null : member.username) + "', retain_day=" + retain_day + "}";
    }
}
