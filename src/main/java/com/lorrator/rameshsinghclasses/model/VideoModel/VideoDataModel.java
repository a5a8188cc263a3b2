package com.lorrator.rameshsinghclasses.model.VideoModel;

/** How far one video has been watched, as stored on the device and sent to the server. */
public class VideoDataModel {
    String video_id;
    String duration;
}
