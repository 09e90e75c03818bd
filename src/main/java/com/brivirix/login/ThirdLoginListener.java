/*
 * Callbacks a login flow reports to: its start, completion with a status and result data, or an
 * error with message and cause.
 */
package com.brivirix.login;

public interface ThirdLoginListener {

	public void onLoginStart(ThirdLoginType type);
	public void onLoginComplete(ThirdLoginType type, int tempStatus, ThirdLoginResult data);

	public void onLoginError(ThirdLoginType type, int errorType, String errorMsg,
	                         Throwable throwable);

}
