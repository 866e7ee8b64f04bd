package com.tellevia.login.util;

/**
 * One '$'-separated token of the login reply's Module text, kept as given.
 */
public class LoginAuth_Response {

	public String login_response;

	public LoginAuth_Response(String login_response) {
		this.login_response = login_response;
	}

	public String getLogin_response() {
		return login_response;
	}
}
