package com.norrano.videos.network.models.response;

/**
 * Answer of the video-site API that the app names but reads nothing of.
 */
public class Pictures {
}
