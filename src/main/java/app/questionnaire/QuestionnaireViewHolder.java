/*
 * Base for questionnaire row holders; passes the item view to RecyclerView.ViewHolder.
 */
package app.questionnaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
    public QuestionnaireViewHolder(View itemView) {
        super(itemView);
    }
}
