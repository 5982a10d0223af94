/*
 * A RecyclerView adapter that always reports ten rows, each inflated from item_explore_list, and
 * binds nothing, so every row shows the layout as inflated.
 */
package com.melreria.melreria.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseLocalApplication;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestHolder> {


    @NonNull
    @Override
    public TestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context from BaseLocalApplication; attachToRoot is false
        // because RecyclerView attaches holder views itself.
        return new TestHolder(LayoutInflater.from(BaseLocalApplication.getContext()).inflate(R.layout.item_explore_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TestHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at ten rows whatever data exists.
        return 10;
    }

    public class TestHolder extends  BaseRecycleViewHolder{

        public TestHolder(View view) {
            super(view);
        }
    }
}
