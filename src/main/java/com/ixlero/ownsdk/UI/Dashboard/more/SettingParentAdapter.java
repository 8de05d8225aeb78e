/*
 * Builds the More tab from a list of SettingParentData, using each row's cellType as its view
 * type. onCreateViewHolder maps 99 to a bare logo holder, 0 to AccountHolder, 2 to TextHolder, and
 * every other value, including 1 and 3, to GeneralHolder. GeneralHolder then splits on cellType 3
 * to show page content through SliderHeaderAdapter. Taps on account, text, entry and social rows
 * go to one TabDetailListener, whose onLogin gets the action "login" or "logout". Content rows use
 * the SlideHeaderInterface and ProductListener instead. The nested TabAdapter and SocialAdapter
 * are inner classes sharing the outer context, listener and color helper.
 */
package com.ixlero.ownsdk.UI.Dashboard.more;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlero.ownsdk.Data.More.SettingParentData;
import com.ixlero.ownsdk.Data.More.SocialMedia;
import com.ixlero.ownsdk.Data.More.WebDetailData;
import com.ixlero.ownsdk.Data.User;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SliderHeaderAdapter;
import com.ixlero.ownsdk.UI.Dashboard.more.TableView.TabDetailListener;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.ItemLogoTabBinding;
import com.ixlero.ownsdk.databinding.ItemSettingAccountBinding;
import com.ixlero.ownsdk.databinding.ItemSettingGeneralBinding;
import com.ixlero.ownsdk.databinding.ItemSettingTextBinding;
import com.ixlero.ownsdk.databinding.ItemWebSettingBinding;

import java.util.ArrayList;

/**
 * Rows of the More tab by cellType: 99 the logo, 0 the account (sign in / the customer and sign
 * out), 1 a titled list of entries (or the social links), 2 a single entry (FAQ, contact), 3 a
 * content section of the page.
 */
public class SettingParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<SettingParentData> settingParentDataArrayList;
    /**
     * Receives every tap from the account, text, entry and social rows.
     */
    TabDetailListener listener;
    SlideHeaderInterface headerInterface;
    ProductListener productListener;

    public SettingParentAdapter(Context context, ArrayList<SettingParentData> settingParentDataArrayList, TabDetailListener listener,
                                SlideHeaderInterface headerInterface, ProductListener productListener) {
        this.context = context;
        this.settingParentDataArrayList = settingParentDataArrayList;
        this.listener = listener;
        this.headerInterface = headerInterface;
        this.productListener = productListener;
    }

    @Override
    public int getItemViewType(int position) {
        // cellType doubles as the view type, so only rows with the same cellType share recycled
        // holders.
        return settingParentDataArrayList.get(position).getCellType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 99:
                // The logo row keeps no binding; its image view is looked up again on each bind.
                return new Holder(ItemLogoTabBinding.inflate(inflater, parent, false).getRoot());
            case 0:
                return new AccountHolder(ItemSettingAccountBinding.inflate(inflater, parent, false));
            case 2:
                return new TextHolder(ItemSettingTextBinding.inflate(inflater, parent, false));
            // An unknown cellType also falls to GeneralHolder, whose bind treats it like a
            // cellType 1 list.
            default:
                return new GeneralHolder(ItemSettingGeneralBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingParentData data = settingParentDataArrayList.get(position);
        // Holder types are tested in turn. The plain Holder has no bind method, so it is handled
        // inline last.
        if (holder instanceof AccountHolder) {
            ((AccountHolder) holder).bind(data, position);
        } else if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(data, position);
        } else if (holder instanceof GeneralHolder) {
            ((GeneralHolder) holder).bind(data, position);
        } else if (!data.getImage().isEmpty()) {
            // Only the logo row reaches this branch, because Holder is the one holder type not
            // tested above. An empty image skips loading.
            Glide.with(context).load(data.getImage()).into(ItemLogoTabBinding.bind(holder.itemView).appCommercialIv);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before the data arrives.
        return settingParentDataArrayList == null ? 0 : settingParentDataArrayList.size();
    }

    public void setData(ArrayList<SettingParentData> settingParentDataArrayList) {
        this.settingParentDataArrayList = settingParentDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * A null or empty color keeps the layout's color. Any other value must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    static void color(android.widget.TextView view, String color) {
        if (color != null && !color.isEmpty()) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Bare holder for views looked up on bind: the logo row and each social icon.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    class AccountHolder extends RecyclerView.ViewHolder {
        ItemSettingAccountBinding binding;

        AccountHolder(ItemSettingAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Picks the signed-in or signed-out layout on every bind from UserHelper's current user,
         * so a rebind after signing in or out switches the layout. Visibilities are set in both
         * branches because holders are recycled.
         */
        void bind(SettingParentData data, int position) {
            binding.headerNameView.setText(data.getHeaderName());
            color(binding.headerNameView, data.getLabel_color());
            User user = UserHelper.getCurrentUser();
            // getLogin is a string, and only the exact "true" counts as signed in.
            if (user.getLogin().equals("true")) {
                binding.loginBtn.setVisibility(View.GONE);
                binding.logOutTv.setVisibility(View.VISIBLE);
                binding.userNameTv.setVisibility(View.VISIBLE);
                // The shown name falls back to the email when the full name is null or only
                // whitespace.
                binding.userNameTv.setText(user.getFull_name() == null || user.getFull_name().trim().isEmpty() ? user.getEmail() : user.getFull_name());
                binding.labelPersonalTv.setText(user.getEmail());
                String name = binding.userNameTv.getText().toString().trim();
                // The avatar letter is the first character of the name actually shown,
                // upper-cased. For example, "owner" gives "O", and a blank name gives no letter.
                binding.shortNameView.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
                color(binding.userNameTv, data.getPrimary_color());
                color(binding.labelPersonalTv, data.getSecondary_color());
                // When signed in, the card opens this row's own detail; when signed out, the card
                // asks to log in.
                binding.accountViewCl.setOnClickListener(v -> listener.onTabDetail(data.getWebDetailData(), position));
            } else {
                binding.loginBtn.setVisibility(View.VISIBLE);
                binding.logOutTv.setVisibility(View.GONE);
                binding.userNameTv.setVisibility(View.GONE);
                binding.labelPersonalTv.setText("");
                binding.shortNameView.setText("");
                binding.accountViewCl.setOnClickListener(v -> listener.onLogin(data, position, "login"));
            }
            // Both button listeners are set in every state; whichever button is hidden simply
            // cannot be tapped.
            binding.loginBtn.setOnClickListener(v -> listener.onLogin(data, position, "login"));
            binding.logOutTv.setOnClickListener(v -> listener.onLogin(data, position, "logout"));
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        ItemSettingTextBinding binding;

        TextHolder(ItemSettingTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SettingParentData data, int position) {
            binding.headerNameView.setText(data.getHeaderName());
            color(binding.headerNameView, data.getPrimary_color());
            binding.getRoot().setOnClickListener(v -> {
                // A row whose detail has tab_type "contact_us" goes to onContactUs. Any other row
                // goes to onTabDetail, including one with no detail, in which case onTabDetail
                // receives null.
                if (data.getWebDetailData() != null && data.getWebDetailData().getTab_type().equals("contact_us")) {
                    listener.onContactUs(data, position);
                } else {
                    listener.onTabDetail(data.getWebDetailData(), position);
                }
            });
        }
    }

    class GeneralHolder extends RecyclerView.ViewHolder {
        ItemSettingGeneralBinding binding;
        /**
         * Kept across binds so a content row can refresh in place instead of rebuilding its nested
         * list.
         */
        SliderHeaderAdapter sliderHeaderAdapter;
        /**
         * The row object that sliderHeaderAdapter was last built for. It is compared by identity
         * to tell whether the same row is being rebound into this holder.
         */
        SettingParentData sliderData;

        GeneralHolder(ItemSettingGeneralBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SettingParentData data, int position) {
            if (data.getCellType() == 3) {
                binding.headerNameView.setVisibility(View.GONE);
                // The in-place refresh runs only when the row has flagged an update and this
                // holder still shows the same row object with the same adapter attached. The flag
                // is then cleared so later binds do not refresh again. In every other case a new
                // SliderHeaderAdapter is built, including the same row rebound without the flag
                // and a recycled holder receiving another content row.
                if (data.isUpdateAvailable() && sliderHeaderAdapter != null && sliderData == data
                        && binding.generalTabRv.getAdapter() == sliderHeaderAdapter) {
                    sliderHeaderAdapter.notifyDataSetChanged();
                    data.setUpdateAvailable(false);
                } else {
                    // Each rebuild sets a new vertical layout manager and an adapter over this
                    // row's slider header list, tied to the row's position.
                    binding.generalTabRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    sliderHeaderAdapter = new SliderHeaderAdapter(context, null, data.getSliderHeaderArrayList(), headerInterface, productListener, true, "cell", position);
                    sliderData = data;
                    binding.generalTabRv.setAdapter(sliderHeaderAdapter);
                }
                return;
            }
            // The header has to be made visible again because a holder reused from a content row
            // had it hidden.
            binding.headerNameView.setVisibility(View.VISIBLE);
            binding.headerNameView.setText(data.getHeaderName());
            color(binding.headerNameView, data.getPrimary_color());
            // Only a non-empty background color is applied, and it must be a string
            // Color.parseColor accepts.
            if (data.getCard_background_color() != null && !data.getCard_background_color().isEmpty()) {
                binding.generalCl.setBackgroundColor(Color.parseColor(data.getCard_background_color()));
            }
            binding.generalTabRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new TabAdapter is made on each bind, over the row's entry list.
            binding.generalTabRv.setAdapter(new TabAdapter(data));
        }
    }

    /** The entries of a cellType 1 row; the social entry (type "2") shows its links' icons. */
    class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
        /**
         * The row whose entry list and secondary color this adapter shows. Entries are read from
         * it on every bind.
         */
        SettingParentData parent;

        TabAdapter(SettingParentData parent) {
            this.parent = parent;
        }

        @Override
        public TabHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TabHolder(ItemWebSettingBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(TabHolder holder, int position) {
            WebDetailData tab = parent.getWebDetailDataArrayList().get(position);
            holder.binding.tabName.setText(tab.getTab_name());
            color(holder.binding.tabName, parent.getSecondary_color());
            if (tab.getTabImage() != null && !tab.getTabImage().isEmpty()) {
                Glide.with(context).load(tab.getTabImage()).into(holder.binding.tabImage);
            }
            // Type "2" is the social entry: it shows its icon list, and the entry itself gets no
            // click listener, so only the icons respond. Clearing the listener matters because
            // holders are recycled from tappable entries.
            if (tab.getTab_type().equals("2")) {
                holder.binding.mediaList.setVisibility(View.VISIBLE);
                holder.binding.mediaList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.binding.mediaList.setAdapter(new SocialAdapter(tab.getSocialMediaListArrayList()));
                holder.itemView.setOnClickListener(null);
            } else {
                // Other entries hide the icon list, which a recycled social holder may still show,
                // and open their own detail when tapped.
                holder.binding.mediaList.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> listener.onTabDetail(tab, position));
            }
        }

        @Override
        public int getItemCount() {
            return parent.getWebDetailDataArrayList().size();
        }

        class TabHolder extends RecyclerView.ViewHolder {
            ItemWebSettingBinding binding;

            TabHolder(ItemWebSettingBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Horizontal icons of a social entry. It reuses the bare Holder and looks up the icon view on
     * each bind.
     */
    class SocialAdapter extends RecyclerView.Adapter<Holder> {
        ArrayList<SocialMedia> socialMediaArrayList;

        SocialAdapter(ArrayList<SocialMedia> socialMediaArrayList) {
            this.socialMediaArrayList = socialMediaArrayList;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_social_media, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SocialMedia socialMedia = socialMediaArrayList.get(position);
            android.widget.ImageView icon = holder.itemView.findViewById(R.id.social_media_icon);
            // A remote icon URL takes precedence. Otherwise a local drawable id is used, where 0
            // means there is none.
            if (socialMedia.getIcon() != null && !socialMedia.getIcon().isEmpty()) {
                Glide.with(context).load(socialMedia.getIcon()).into(icon);
            } else if (socialMedia.getMedia_image() != 0) {
                icon.setImageResource(socialMedia.getMedia_image());
            }
            // Reports the tapped icon and its index within this entry's social list.
            holder.itemView.setOnClickListener(v -> listener.onSocialMedia(socialMedia, position));
        }

        @Override
        public int getItemCount() {
            // The social list must be non-null for an entry of type "2".
            return socialMediaArrayList.size();
        }
    }
}
