package com.lorrator.rameshsinghclasses.model.VideoModel;

import java.util.List;

/** The body of a video progress upload. */
public class VideoModel {
    List<VideoDataModel> videos;

    public VideoModel(List<VideoDataModel> videos) {
        this.videos = videos;
    }
}
