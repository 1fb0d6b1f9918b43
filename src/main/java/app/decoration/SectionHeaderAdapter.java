package app.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows belong to sections with a header that SectionHeaderDecoration keeps
 * pinned at the top of the list. getHeaderId gives the section of a row (negative: none) and is
 * also what onBindHeaderViewHolder receives.
 */
public abstract class SectionHeaderAdapter<VH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public abstract int getHeaderId(int position);

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HVH holder, int headerId);
}
