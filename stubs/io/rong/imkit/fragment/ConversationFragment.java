// Stand-in for Rong IMKit's ConversationFragment (IM SDK, not served): a plain stand-in that lets the screen run.
// There is no IM service here, so it shows an empty area and holds the conversation's uri.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationFragment extends Fragment {

    private Uri uri;

    /**
     * The uri is only stored in this stub, while IMKit opens the conversation it names.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
