package net.zentario.minecraftyourself.models.response;

/** The server's answer to deleting an uploaded skin (Gson). */
public class DeleteResponse {

	private boolean status;

	public boolean isStatus() {
		return status;
	}
}
