package net.zentario.minecraftyourself.models.response;

import java.util.List;

import net.zentario.minecraftyourself.models.News;

/** The server's news list (Gson). */
public class NewsResponse {

	private boolean status;
	private List<News> news;

	public boolean isStatus() {
		return status;
	}

	public List<News> getNews() {
		return news;
	}
}
