/*
 * Shows every comment on one video by chaining page requests, and lets the user post new comments
 * and delete their own. onCreate reads the video id from the "video" argument, builds the user's
 * path and makes an authorized service. onCreateView clears the list and starts at page 1; each
 * reply appends its comments and asks for the next page while the paging has a next link. The
 * comments list is shared by the loader, the post and delete callbacks and the adapter, which
 * reads it directly. Every call goes into calls so onDestroyView can cancel it, and a cancelled
 * call shows nothing.
 */
package com.norrano.videos.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrano.videos.R;
import com.norrano.videos.network.ServiceGenerator;
import com.norrano.videos.network.VMService;
import com.norrano.videos.network.interceptors.AuthorizedNetworkInterceptor;
import com.norrano.videos.network.models.request.CommentPost;
import com.norrano.videos.network.models.response.Comment;
import com.norrano.videos.network.models.response.CommentsEnvelope;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.prefs.NorraNoPrefs;
import com.norrano.videos.ui.LoadingImageView;
import com.norrano.videos.utilities.NetworkLogUtility;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments on the video of the details screen, all their pages, with a field to post one; the
 * signed-in user's own comments can be deleted.
 */
public class VideoCommentsFragment extends BaseFragment {

    /**
     * Comments asked for per request; 45 comments come back as pages 1, 2 and 3 with 20, 20 and 5
     * of them.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.comment_et)
    EditText commentEditText;
    @BindView(R.id.sumbit_comment_iv)
    ImageView submitCommentImageView;
    @BindView(R.id.sumbit_comment_pb)
    ProgressBar submitCommentProgressBar;
    @BindView(R.id.sumbit_comment_fl)
    FrameLayout submitCommentFrameLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_iv)
    LoadingImageView loadingImageView;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_tv)
    TextView errorTextView;

    private Unbinder unbinder;
    private VMService vmService;
    private Long videoId;
    /** The signed-in user, as the API names the writer of a comment. */
    private String userUri;
    /**
     * This list lives as long as the fragment, not the view, so it is cleared before each load to
     * avoid holding the same comments twice.
     */
    private final List<Comment> comments = new ArrayList<>();
    private final CommentsAdapter commentsAdapter = new CommentsAdapter();

    public static VideoCommentsFragment newInstance(Bundle args) {
        VideoCommentsFragment fragment = new VideoCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "video" argument must hold a VideoListObject.DataBean; without it this line throws.
        videoId = ((VideoListObject.DataBean) getArguments().get("video")).getVideoID().longValue();
        // Compared with each comment writer's URI to decide whether the row gets a delete button;
        // a user id of 42 gives "/users/42".
        userUri = "/users/" + NorraNoPrefs.getAuthorizedUser(getActivity()).getUserId();
        vmService = ServiceGenerator.createService(VMService.class, VMService.BASE_URL,
                new AuthorizedNetworkInterceptor(NorraNoPrefs.getAccessToken(getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commentsAdapter);
        // A view rebuilt by the same fragment would otherwise append the comments it loads again
        // to those it already had.
        comments.clear();
        loadComments(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch bound views, so the calls are cancelled here, before unbind; their
        // onFailure then sees isCanceled and stays quiet.
        for (Call call : calls) {
            call.cancel();
        }
        unbinder.unbind();
    }

    private void loadComments(final int page) {
        // The loader stays visible through the whole chain of pages and is hidden by the last page
        // or by showError.
        loadingImageView.setVisibility(View.VISIBLE);
        Call<CommentsEnvelope> call = vmService.getComments(videoId, null, null, page, PAGE_SIZE);
        calls.add(call);
        call.enqueue(new Callback<CommentsEnvelope>() {
            @Override
            public void onResponse(Call<CommentsEnvelope> call, Response<CommentsEnvelope> response) {
                // Comments from pages that arrived earlier stay in the list; only the loader and
                // the error panel change.
                if (!response.isSuccessful() || response.body() == null) {
                    showError();
                    return;
                }
                comments.addAll(response.body().getComments());
                // The list and the count in the title are refreshed after every page, so they grow
                // as pages arrive.
                showComments();
                // The next page is requested only from inside this reply, so pages load one after
                // another and in order; page 3 of 45 comments has no next link and ends the chain.
                if (response.body().getPaging() != null && response.body().getPaging().getNext() != null) {
                    loadComments(page + 1);
                } else {
                    loadingImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommentsEnvelope> call, Throwable t) {
                NetworkLogUtility.logFailure(call, t);
                // Cancelling a call also ends up here, so the check keeps leaving the screen from
                // showing a network error.
                if (!call.isCanceled()) {
                    showError();
                }
            }
        });
    }

    private void showComments() {
        commentsAdapter.notifyDataSetChanged();
        // The count is the number of comments held, so it reflects the pages loaded so far and
        // every post or delete; the plural resource picks the wording for one or many.
        toolbar.setTitle(getResources().getQuantityString(R.plurals.comment_count, comments.size(), comments.size()));
    }

    private void showError() {
        loadingImageView.setVisibility(View.GONE);
        errorTextView.setText(R.string.check_your_network_connection);
        errorLinearLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.reload_btn)
    void onReloadButtonClicked() {
        errorLinearLayout.setVisibility(View.GONE);
        // Clearing first stops the pages loaded before the error from being added twice when page
        // 1 is loaded again.
        comments.clear();
        showComments();
        loadComments(1);
    }

    /** Posts the comment typed; an empty one is not sent. */
    @OnClick(R.id.sumbit_comment_fl)
    void submitComment() {
        // Trimming makes whitespace-only input count as empty, and the trimmed text is what gets
        // sent.
        String text = commentEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        CommentPost commentPost = new CommentPost();
        commentPost.setText(text);
        // Disabling the button blocks a second post while one is in flight; showSubmit turns it
        // back on.
        submitCommentFrameLayout.setEnabled(false);
        submitCommentImageView.setVisibility(View.GONE);
        submitCommentProgressBar.setVisibility(View.VISIBLE);
        Call<Comment> call = vmService.addComment(videoId, commentPost);
        calls.add(call);
        call.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The comment returned by the server is appended to the list, and only then is
                    // the field cleared.
                    comments.add(response.body());
                    showComments();
                    commentEditText.setText("");
                } else {
                    Snackbar.make(recyclerView, R.string.not_saved, Snackbar.LENGTH_LONG).show();
                }
                // Runs on both success and rejection, but the field is cleared only on success, so
                // rejected text stays for another try.
                showSubmit();
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                NetworkLogUtility.logFailure(call, t);
                // A cancelled post leaves the controls as they are, since the view is going away.
                if (!call.isCanceled()) {
                    Snackbar.make(recyclerView, R.string.check_your_network_connection, Snackbar.LENGTH_LONG).show();
                    showSubmit();
                }
            }
        });
    }

    private void showSubmit() {
        submitCommentFrameLayout.setEnabled(true);
        submitCommentProgressBar.setVisibility(View.GONE);
        submitCommentImageView.setVisibility(View.VISIBLE);
    }

    private void deleteComment(final Comment comment) {
        // Runs straight from the row's button, with no confirmation step.
        Call<ResponseBody> call = vmService.deleteComment(videoId, comment.getId());
        calls.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The object taken from the list when the row was bound is the one removed,
                    // and the title count drops with it.
                    comments.remove(comment);
                    showComments();
                } else {
                    Snackbar.make(recyclerView, R.string.not_saved, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed delete is only logged; the comment stays and no message shows.
                NetworkLogUtility.logFailure(call, t);
            }
        });
    }

    /**
     * Reads the outer comments list directly, so each change to that list must be followed by
     * showComments, which notifies this adapter.
     */
    private class CommentsAdapter extends RecyclerView.Adapter<CommentHolder> {

        @Override
        public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentHolder holder, int position) {
            final Comment comment = comments.get(position);
            holder.userTextView.setText(comment.getUser().getName());
            holder.commentTextView.setText(comment.getText());
            // userUri is never null, so equals copes with a writer whose URI is null; such a row
            // simply has no delete button.
            holder.deleteButton.setVisibility(userUri.equals(comment.getUser().getUri()) ? View.VISIBLE : View.GONE);
            // Rows are recycled, so the listener is set again on every bind to capture the comment
            // now shown in the row.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteComment(comment);
                }
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    /**
     * Looks the row's views up once when the row view is created, not on every bind.
     */
    private static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView userTextView;
        final TextView commentTextView;
        final View deleteButton;

        CommentHolder(View itemView) {
            super(itemView);
            userTextView = (TextView) itemView.findViewById(R.id.comment_user_tv);
            commentTextView = (TextView) itemView.findViewById(R.id.comment_tv);
            deleteButton = itemView.findViewById(R.id.delete_comment_btn);
        }
    }
}
