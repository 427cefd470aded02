package net.zentario.minecraftyourself.models.response;

import java.util.List;

import net.zentario.minecraftyourself.models.img;

/** The server's list of the user's uploaded skins (Gson). */
public class GetImgResponse {

	private boolean status;
	private String message;
	private List<img> imgs;

	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<img> getImgs() {
		return imgs;
	}
}
