/*
 * Dialog that pages horizontally through event images loaded with Glide, with prev/next arrows,
 * cancel and ok buttons that forward to the caller's click listeners, and image taps that forward
 * to an EventClickListener. The adapter reads the dialog's events list directly, and
 * getSelectedEventUrl reports the link of the page currently shown. The binding only exists after
 * onCreate, so getSelectedEventUrl works only once the dialog has been created.
 */
package com.prilavia.metapass.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilavia.metapass.R;
import com.prilavia.metapass.databinding.DialogEventBinding;

import java.util.List;

public class EventDialog extends Dialog {

    /**
     * An image to show plus an optional link; items with a null link get no tap handler.
     */
    public static class EventItem {
        private String imageUrl;
        private String linkUrl;

        public EventItem(String imageUrl, String linkUrl) {
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
        }

        String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public interface EventClickListener {
        public void onEventClickListener(DialogInterface dialog, EventItem event);
    }

    private List<EventItem> events;
    private EventClickListener eventClickListener;
    private EventListAdapter adapter = new EventListAdapter();

    public EventDialog(@NonNull Context context, List<EventItem> events) {
        super(context, R.style.MyDialogTheme);
        this.events = events;
    }

    private OnClickListener negativeListener;
    private OnClickListener positiveListener;

    public void setNegativeClickListener(final OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveClickListener(final OnClickListener listener) {
        positiveListener = listener;
    }

    public void setEventClickListener(final EventClickListener listener) {
        eventClickListener = listener;
    }

    private DialogEventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows prev unless on the first page and next unless on the last; e.g. with 3
                // items, position 0 hides prev and position 2 hides next.
                binding.prev.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                binding.next.setVisibility(position < adapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        binding.viewpager.setAdapter(adapter);
        // Make the pager square once its width is known
        binding.viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.viewpager.setMinimumHeight(binding.viewpager.getWidth());
                binding.viewpager.getLayoutParams().height = binding.viewpager.getWidth();
                // Removing the listener makes the sizing run once instead of on every later layout
                // pass.
                binding.viewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.prev.setOnClickListener(v->{
            // Clamped so prev on the first page stays on page 0.
            binding.viewpager.setCurrentItem(Math.max(0, binding.viewpager.getCurrentItem() - 1));
        });
        binding.next.setOnClickListener(v->{
            // Clamped so next on the last page stays there.
            binding.viewpager.setCurrentItem(Math.min(adapter.getItemCount() - 1, binding.viewpager.getCurrentItem() + 1));
        });
        binding.viewpager.setCurrentItem(0);

        binding.cancel.setOnClickListener(v->{
            negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        });
        binding.ok.setOnClickListener(v->{
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        });
    }

    public String getSelectedEventUrl() {
        return this.events.get(binding.viewpager.getCurrentItem()).linkUrl;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(final ImageView imageView) {
            super(imageView);
        }

        /**
         * The pending Glide request for this holder, kept so a recycled holder can cancel the
         * previous item's load.
         */
        private CustomTarget<Drawable> target;

        void bind(EventItem eventItem) {
            // Clearing first stops an image still loading for an earlier item from landing on this
            // reused view.
            if (target != null)
                Glide.with(itemView.getContext()).clear(target);
            target = Glide.with(itemView.getContext())
                    .load(eventItem.getImageUrl())
                    .into(new CustomTarget<Drawable>() {
                              @Override
                              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  ImageView imageView = (ImageView) itemView;
                                  imageView.setImageDrawable(resource);
                              }
                              // Leaves the current drawable in place when Glide clears the load.
                              @Override
                              public void onLoadCleared(@Nullable Drawable placeholder) {
                              }
                          }
                    );
        }
    }

    private class EventListAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to fill the pager page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new ViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            EventItem eventItem = events.get(position);
            holder.bind(eventItem);
            // Holders are reused, so an item without a link must clear any listener left by an
            // earlier item.
            if (eventItem.getLinkUrl() != null) {
                holder.itemView.setOnClickListener((v->{
                    if (eventClickListener != null)
                        eventClickListener.onEventClickListener(EventDialog.this, eventItem);
                }));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
        @Override
        public int getItemCount() {
            return events.size();
        }
    }
}
