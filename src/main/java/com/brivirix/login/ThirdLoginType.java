/*
 * Login targets, each carrying a fixed numeric code from 1 to 7.
 */
package com.brivirix.login;

public enum ThirdLoginType {
	QQ(1),
	WEIBO(2),
	WEIXIN(3),
	QZONE(4),
	WEIXIN_CIRCLE(5),
	WEIXIN_FAVORITE(6),
	ALI_KEY_LOGIN(7);

	public int code;

	ThirdLoginType(int code) {
		this.code = code;
	}
}
