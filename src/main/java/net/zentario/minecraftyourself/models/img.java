package net.zentario.minecraftyourself.models;

/** One skin the user has uploaded: its picture, its skin link and its id (Gson). */
public class img {

	private String id;
	private String imgpath;
	private String skin;

	public String getId() {
		return id;
	}

	public String getImgpath() {
		return imgpath;
	}

	public String getSkin() {
		return skin;
	}
}
