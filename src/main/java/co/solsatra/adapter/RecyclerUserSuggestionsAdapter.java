/*
 * Shows suggested users as rows, each with a picture and a star button that likes or unlikes that
 * user. Callers fill the list through clearDataset and addDataset, and onBindViewHolder styles
 * each row from the user's color palette and sets up two click handlers. A star tap flips the
 * User's liked flag and icon at once, then starts an AsyncTask on the thread pool. The task calls
 * the endpoint with the session key and, back on the main thread, logs a tracking event or the
 * endpoint error.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserSuggestionsAdapter extends RecyclerView.Adapter<RecyclerUserSuggestionsAdapter.ViewHolder> {
	private static final String TAG = RecyclerUserSuggestionsAdapter.class.getSimpleName();
	/**
	 * Backing list whose indexes match adapter positions; the User objects held here are the ones
	 * whose liked flag the star button changes, so the new state survives rebinding.
	 */
	ArrayList<User> mDataset;
	/**
	 * Shared by the binding code and both tasks for the session key, tracking, the dialog and
	 * starting activities.
	 */
	Context mContext;
	/**
	 * The only row type; getItemViewType returns it for every position.
	 */
	public static final int ROW_TYPE_USER = 0;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		View view;
		View parent;
		SimpleDraweeView userPicture;
		ImageButton favoriteUserButton;

		/**
		 * Looks up the picture and star views only for ROW_TYPE_USER; for any other type both
		 * fields stay null.
		 */
		public ViewHolder(View theView, View parent, Context context, int rowType) {
			super(theView);
			this.view = theView;
			this.parent = parent;
			if (rowType == ROW_TYPE_USER) {
				this.userPicture = view.findViewById(R.id.user_suggestions_user_picture);
				this.favoriteUserButton = view
						.findViewById(R.id.user_suggestions_favorite_user_button);
			}

		}
	}

	public void clearDataset() {
		this.mDataset.clear();
	}

	/**
	 * Appends after existing items in the given order; duplicates are kept.
	 */
	public void addDataset(List<User> newDataset) {
		this.mDataset.addAll(newDataset);
	}

	public RecyclerUserSuggestionsAdapter(Context context) {
		mContext = context;
		mDataset = new ArrayList<User>();
	}

	@Override
	public RecyclerUserSuggestionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates without attaching, because RecyclerView attaches the row itself.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(getLayoutRes(viewType), parent, false);
		ViewHolder vh = new ViewHolder(v, parent, mContext, viewType);
		return vh;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		int rowType = getItemViewType(position);
		// A null entry is skipped, leaving whatever the recycled holder last showed.
		final User user = mDataset.get(position);
		if (user != null && rowType == ROW_TYPE_USER) {
			// Clears the recycled holder's old image, so a user without a picture does not show
			// the previous row's picture.
			holder.userPicture.setImageResource(android.R.color.transparent);

			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
			// nothing here catches it.
			holder.favoriteUserButton.setBackground(
					createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
			holder.favoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));
			if (!user.isLiked()) {
				holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
			} else {
				holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
			}
			holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					// The model and the icon change before the request runs, so the star reacts at
					// once.
					if (!user.isLiked()) { //add user to favorites
						user.setLiked(true);
						holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
						// THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks
						// instead of waiting in the serial queue.
						new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
					} else {
						user.setLiked(false);
						holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
						new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
					}
				}
			});
			// Without a picture, the image stays transparent from the reset above.
			if (user.getPicture() != null) {
				holder.userPicture.setImageURI(user.getPicture().getUrlMediumSquare());
			}

			holder.userPicture.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "user");
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	/**
	 * Builds a solid oval filled with the given color.
	 */
	public GradientDrawable createGradientDrawable(int backgroundColor, int cornerRadius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(backgroundColor); // Changes this drawable to use a single color instead of a gradient
		gd.setShape(GradientDrawable.OVAL);
		return gd;
	}

	@Override
	public int getItemViewType(int position) {
		return ROW_TYPE_USER;
	}

	/**
	 * Maps a row type to its layout; any type other than ROW_TYPE_USER falls back to
	 * listview_default.
	 */
	private int getLayoutRes(int rowType) {
		if (ROW_TYPE_USER == rowType) {
			return R.layout.listview_user_suggestions_row;
		}

		return R.layout.listview_default;
	}

	private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Long... params) {
			EndpointConnector connector;
			Object receivedObject = null;
			try {
				// Only the first id is used; a missing one throws inside the try, and the task
				// then returns null.
				long userId = params[0];
				connector = new EndpointConnector();
				// Holds whatever the endpoint returns; any exception is logged and leaves the
				// result null.
				receivedObject = connector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));

			} catch (Exception e) {
				Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
			}

			return receivedObject;
		}

		@Override
		protected void onPostExecute(Object returnedObject) {
			// A null result, which comes from an exception in doInBackground, is ignored.
			if (returnedObject != null) {
				try {
					if (returnedObject instanceof User) {
						User user = (User) returnedObject;
						Bundle bundle = new Bundle();
						if (user != null && user.getGender() != null) {
							bundle.putString("gender", user.getGender());
						}
						// Age is added only when positive, so an age of 0 leaves the key out;
						// gender is added only when non-null.
						if (user != null && user.getAge() > 0) {
							bundle.putString("age", String.valueOf(user.getAge()));
						}

						AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
					}

					if (returnedObject instanceof EndpointError) {
						EndpointError endpointError = (EndpointError) returnedObject;
						Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
					}

				} catch (Exception e) {
				}
			}

		}
	}

	private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Long... params) {
			EndpointConnector connector;
			Object receivedObject = null;
			try {
				long userId = params[0];
				connector = new EndpointConnector();
				// Same flow as DeleteFavoriteTask, but it calls userLike.
				receivedObject = connector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));

			} catch (Exception e) {
				Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
			}

			return receivedObject;
		}

		@Override
		protected void onPostExecute(Object returnedObject) {

			if (returnedObject != null) {
				try {
					if (returnedObject instanceof User) {
						final User user = (User) returnedObject;
						if (user != null) {
							Bundle bundle = new Bundle();

							if (user != null && user.getGender() != null) {
								bundle.putString("gender", user.getGender());
							}
							if (user != null && user.getAge() > 0) {
								bundle.putString("age", String.valueOf(user.getAge()));
							}

							// Unlike the unlike event, this one also records which row type
							// triggered the like.
							bundle.putString("trigger", "user");

							AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

							// Show the confirmation dialog only once the stored timestamp has passed
							if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
								// The first listener opens FavoritesActivity; the second stores a
								// new timestamp through setLikedUserDialogTimestamp, which the
								// check above then compares against the current time.
								new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
									@Override public void onClick(DialogInterface dialogInterface, int i) {
										mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
									}
								}, new DialogInterface.OnClickListener() {
									@Override public void onClick(DialogInterface dialogInterface, int i) {
										BaseActivity.setLikedUserDialogTimestamp(mContext);
									}
								}).create().show();
							}
						}
					}
					// Checked separately from User, so a result of any other type is dropped
					// without logging.
					if (returnedObject instanceof EndpointError) {
						EndpointError endpointError = (EndpointError) returnedObject;
						Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
					}

				} catch (Exception e) {
				}
			}

		}
	}
}
