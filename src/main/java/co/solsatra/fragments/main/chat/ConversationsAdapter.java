// Minimal: owned by part11
package co.solsatra.fragments.main.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.solsatra.endpoint.Objects.Conversation;

/** The rows of the conversations list: one per conversation, named after the other user. */
public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {

    public interface OnConversationClickListener {
        void onConversationClick(Conversation conversation, int position);

        void onConversationMoreButtonClick(Conversation conversation, int position, View view);
    }

    public OnConversationClickListener clickListener;

    private final List<Conversation> conversations = new ArrayList<>();

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        holder.name.setText(conversation.getToUser() != null ? conversation.getToUser().getName() : "");
        holder.name.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onConversationClick(conversation, holder.getAdapterPosition());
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
