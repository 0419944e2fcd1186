package co.solsatra.fragments.main.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.solsatra.R;
import co.solsatra.databinding.ListviewContactConversationInfoRowBinding;
import co.solsatra.databinding.ListviewContactConversationRowBinding;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.profile.ExtendedUserProfileActivity;

/**
 * The rows of the conversations list: one per conversation (the other user's or the matching's
 * name, the last message and the unread count) and the premium hint row (type 2).
 */
public class ConversationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnConversationClickListener {
        void onConversationClick(Conversation conversation, int position);

        void onConversationMoreButtonClick(Conversation conversation, int position, View view);
    }

    public OnConversationClickListener clickListener;

    private final List<Conversation> conversations = new ArrayList<>();

    static class ConversationHolder extends RecyclerView.ViewHolder {
        final ListviewContactConversationRowBinding binding;

        ConversationHolder(ListviewContactConversationRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class InfoHolder extends RecyclerView.ViewHolder {
        InfoHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return conversations.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == Conversation.TYPE_PREMIUM_BANNER) {
            return new InfoHolder(ListviewContactConversationInfoRowBinding.inflate(inflater, parent, false).getRoot());
        }
        return new ConversationHolder(ListviewContactConversationRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onConversationClick(conversation, holder.getAdapterPosition());
        });
        if (!(holder instanceof ConversationHolder)) return;
        ListviewContactConversationRowBinding row = ((ConversationHolder) holder).binding;

        if (conversation.getUnreadMessages() > 0) {
            row.conversationUnreadCircle.setVisibility(View.VISIBLE);
            row.conversationUnreadMessagesCount.setText(String.valueOf(conversation.getUnreadMessages()));
        } else {
            row.conversationUnreadCircle.setVisibility(View.INVISIBLE);
        }

        if (conversation.getToUser() != null) {
            row.conversationIconPictureCard.setVisibility(View.GONE);
            row.conversationUserPicture.setVisibility(View.VISIBLE);
            if (conversation.getToUser().getPicture() != null) {
                row.conversationUserPicture.setImageURI(conversation.getToUser().getPicture().getUrlSmallSquare());
            }
            row.conversationUserName.setText(conversation.getToUser().isDeleted()
                    ? row.getRoot().getResources().getString(R.string.user_deleted)
                    : conversation.getToUser().getName());
            row.conversationUserPicture.setOnClickListener(v -> ExtendedUserProfileActivity.startExtendedUserProfileActivity(
                    v.getContext(), conversation.getToUser().getId(), "conversations"));
        } else if (conversation.getToMatching() != null) {
            row.conversationUserPicture.setVisibility(View.GONE);
            row.conversationIconPictureCard.setVisibility(View.VISIBLE);
            row.conversationUserName.setText(conversation.getToMatching().getTitle());
            if (conversation.getIconPictures() != null) {
                row.conversationIconPictureGrid.setPictures(conversation.getIconPictures());
            }
        }

        if (conversation.getLastMessage() != null) {
            if ("picture".equalsIgnoreCase(conversation.getLastMessage().getType())) {
                row.conversationLastMessage.setText(R.string.conversation_last_message_picture);
            } else {
                row.conversationLastMessage.setText(conversation.getLastMessage().getText());
            }
        } else {
            row.conversationLastMessage.setText(conversation.getToMatching() != null
                    ? R.string.conversation_last_message_no_group_message
                    : R.string.conversation_last_message_no_private_message);
        }

        row.conversationMoreButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onConversationMoreButtonClick(conversation, holder.getAdapterPosition(), v);
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public void clear() {
        conversations.clear();
    }

    public void addConversation(Conversation conversation) {
        conversations.add(conversation);
    }

    public void addConversations(List<Conversation> list) {
        conversations.addAll(list);
    }

    public void removeConversation(Conversation conversation) {
        conversations.remove(conversation);
    }
}
