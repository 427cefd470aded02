package net.zentario.minecraftyourself.models.response;

import net.zentario.minecraftyourself.models.User;

/** The server's answer to a login (Gson). */
public class LoginResponse {

	private boolean status;
	private String message;
	private User user;

	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public User getUser() {
		return user;
	}
}
