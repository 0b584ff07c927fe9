package com.evvivik.evvivik.pojo;

/**
 * One approved video from videolist. Gson writes the fields under their own names.
 */
public class Video_pojo {
	private String title;
	private String video_url;
	private String id;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public void setId(String id) {
		this.id = id;
	}
}
