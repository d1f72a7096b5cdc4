/*
 * Stand-in for RongCloud's ConversationFragment (IMKit), written for this project from the app's
 * calls; not RongCloud's code. There is no IM server to chat through: the fragment reads the
 * conversation uri it is given (rong://<package>/conversation/<type>?targetId=<id>) and shows
 * which conversation it is in a plain text view.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imlib.model.Conversation;

/** Stand-in conversation screen: shows the conversation named by its uri. */
public class ConversationFragment extends Fragment {

    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF333333);
        showConversation();
        return textView;
    }

    /** Opens the conversation the uri names. */
    public void setUri(Uri uri) {
        this.uri = uri;
        String type = uri.getLastPathSegment();
        conversationType = type == null ? null
                : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        showConversation();
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    private void showConversation() {
        if (textView != null && uri != null) {
            textView.setText("会话 " + conversationType + "：" + targetId);
        }
    }
}
