package net.zentario.minecraftyourself.models;

/** A signed-in user, as the server sends it and the preferences store it (Gson). */
public class User {

	private String id;
	private String email;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
