package com.norrano.videos.network.models.response;

/**
 * A video of the API's lists (browse, search, feed, related): the app's one kind of video, so that
 * a video from any list opens its details as a video of the category lists does.
 */
public class Video extends VideoListObject.DataBean {
}
