package net.zentario.minecraftyourself.models;

/** One news item of the news list (Gson). */
public class News {

	private String id;
	private String title;
	private String link;
	private String date;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDate() {
		return date;
	}
}
