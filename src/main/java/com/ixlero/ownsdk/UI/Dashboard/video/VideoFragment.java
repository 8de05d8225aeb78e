/*
 * Plays a section's video in a VideoView with system playback controls, starting as soon as the
 * video is prepared. Destroying the view stops playback and posts VideoPlayerClose.
 */
package com.ixlero.ownsdk.UI.Dashboard.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;

import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.databinding.FragmentVideoBinding;

/**
 * A video of a page section, played full screen over the dashboard; the close button goes
 * back and tells the screens that the player closed.
 */
public class VideoFragment extends Fragment {

    FragmentVideoBinding videoBinding;
    VideoData videoData;

    /**
     * Without video data, as when the system recreates the fragment through this constructor, the
     * screen shows only its close button.
     */
    public VideoFragment() {
    }

    public VideoFragment(VideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoBinding = FragmentVideoBinding.inflate(inflater, container, false);
        // Touches stop here, so the screen under the player gets none.
        videoBinding.getRoot().setClickable(true);
        // An empty URL is treated like missing data, and nothing is loaded.
        if (videoData != null && !videoData.getVideo_url().isEmpty()) {
            MediaController mediaController = new MediaController(getActivity());
            // The controls are placed relative to the video view on screen.
            mediaController.setAnchorView(videoBinding.videoView);
            videoBinding.videoView.setMediaController(mediaController);
            videoBinding.videoView.setVideoURI(Uri.parse(videoData.getVideo_url()));
            videoBinding.videoView.setOnPreparedListener(mediaPlayer -> videoBinding.videoView.start());
            // A video that cannot be played leaves the screen open with its close button.
            videoBinding.videoView.setOnErrorListener((mediaPlayer, what, extra) -> true);
        }
        videoBinding.closeVideoIv.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return videoBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback stops whenever the view goes away, whatever removed it. The close event
        // follows, so it fires on every view destruction, not only after the close button.
        videoBinding.videoView.stopPlayback();
        GlobalBus.getBus().post(new Event.VideoPlayerClose());
    }
}
