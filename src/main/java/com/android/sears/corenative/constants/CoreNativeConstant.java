/*
 * Video link constants; all three embed the same video id, so change them together.
 */
package com.android.sears.corenative.constants;

public interface CoreNativeConstant {
    String MeasureFirstVideo = "https://videos.example/store/embed/jYGyV4tTaQc";
    String MeasureFirstYoutubeVideoId = "jYGyV4tTaQc";
    String MeasureFirstVideoYoutubeLink = "https://www.youtube.com/embed/jYGyV4tTaQc";
}
