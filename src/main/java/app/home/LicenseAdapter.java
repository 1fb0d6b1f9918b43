/*
 * Shows license entries in a RecyclerView, one row per LicenseItem with its name and content text.
 * At bind time each row stores its position in its view tag. The adapter is the click listener of
 * every row: it reads that tag back and hands the matching item to the LicenseListener.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;
import org.jetbrains.annotations.NotNull;
import util.ViewUtils;

import java.util.List;

public final class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> implements View.OnClickListener {

    public final List<LicenseItem> licenses;
    public final LicenseListener listener;
    @Override
    public int getItemCount() {
        return this.licenses.size();
    }

    @Override
    public void onBindViewHolder(@NotNull LicenseAdapter.LicenseViewHolder holder, int position) {
        LicenseItem item = (LicenseItem)this.licenses.get(position);
        // onClick reads this tag back. A recycled holder gets its tag overwritten here, so a click
        // maps to the row's current position.
        holder.itemView.setTag(position);
        holder.nameView.setText(item.name);
        ViewUtils.setTextOrHide(holder.contentView, item.content);
    }

    @Override
    public void onClick(View view) {
        Object tag = (view == null) ? null : view.getTag();
        // A view without an Integer tag is ignored instead of causing a crash.
        Integer position = (tag instanceof Integer) ? (Integer) tag : null;
        if (position == null) {
            return;
        }
        listener.onLicenseClick((LicenseItem)this.licenses.get(position));
    }

    @NotNull
    @Override
    public LicenseAdapter.LicenseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_item, parent, false);
        LicenseAdapter.LicenseViewHolder holder = new LicenseAdapter.LicenseViewHolder(view);
        // One adapter instance listens to every row, so clicks are told apart only by the position
        // tag.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    public LicenseAdapter(@NotNull List<LicenseItem> licenses, @NotNull LicenseListener listener) {
        this.licenses = licenses;
        this.listener = listener;
    }

    public static final class LicenseViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final TextView nameView;

        @NotNull
        public final TextView contentView;

        public LicenseViewHolder(@NotNull View view) {
            super(view);
            View child = view.findViewById(R.id.license_item_name);
            this.nameView = (TextView)child;
            child = view.findViewById(R.id.license_item_content);
            this.contentView = (TextView)child;
        }
    }
}
