/*
 * Empty abstract base that WelfareSdk extends.
 */
package sdk.login2;

public abstract class SdkBase {
}
