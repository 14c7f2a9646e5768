/*
 * Mutable record of a video's address, playback position, volume and playback state. Each field is
 * set and read through its own plain setter and getter, with no checks. A new object holds null,
 * 0, 0.0 and null until the caller fills it in.
 */
package com.norrano.videos.models;

import com.norrano.videos.fragments.VideoDetailsFragment;

/**
 * Where a video's playback stood, kept so that it can go on after the screen is made again.
 */
public class VideoSavedState {

    private String videoUrl;
    private long currentPosition;
    private float currentVolume;
    /**
     * Uses the details fragment's own PlaybackState type, so this model depends on that fragment
     * class.
     */
    private VideoDetailsFragment.PlaybackState playbackState;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(float currentVolume) {
        this.currentVolume = currentVolume;
    }

    public VideoDetailsFragment.PlaybackState getPlaybackState() {
        return playbackState;
    }

    public void setPlaybackState(VideoDetailsFragment.PlaybackState playbackState) {
        this.playbackState = playbackState;
    }
}
