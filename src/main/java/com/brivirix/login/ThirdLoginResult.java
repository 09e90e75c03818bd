/*
 * A plain data holder with one public, mutable field and no behaviour.
 */
package com.brivirix.login;

/**
 * What a provider hands to ThirdLoginListener.onLoginComplete. accessToken holds the provider's
 * token response as it came (for the Ali one-key login the SDK's JSON text); it stays null when
 * the completion carries no token.
 */
public class ThirdLoginResult {
	public String accessToken;
}
