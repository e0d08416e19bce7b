/*
 * Shows each ProxyModel as a row with a country name and a flag, reading the list it was given,
 * which is the activity's own list, so changes show only after the owner notifies this adapter.
 * Taps are passed on through ClickListener as the row's current position.
 */
package acr.browser.lightning.proxy.view;

import acr.browser.lightning.R;
import acr.browser.lightning.proxy.model.ProxyModel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;
import java.util.Locale;

public class ProxyAdapter extends RecyclerView.Adapter<ProxyAdapter.ProxyHolder> {

    private List<ProxyModel> proxyModels;

    private ClickListener listener;

    public ProxyAdapter(List<ProxyModel> proxyModels, ClickListener listener) {
        this.proxyModels = proxyModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProxyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.proxy_item, viewGroup, false);
        return new ProxyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProxyHolder proxyHolder, int position) {

        String code = proxyModels.get(position).getCountry();

        // An empty language with the stored country code lets Java name the country in the default
        // locale's language, so "DE" gives "Germany" under an English locale. The constructor
        // throws NullPointerException if the code is null.
        Locale locale = new Locale("", code);

        proxyHolder.countryText.setText(locale.getDisplayCountry());

        proxyHolder.flagView.setCountryCode(code);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        proxyHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than position, which can be out of
                // date after the list changes.
                listener.onClick(proxyHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return proxyModels.size();
    }

    public class ProxyHolder extends RecyclerView.ViewHolder {

        private FlagImageView flagView;
        private TextView countryText;
        private LinearLayout container;

        public ProxyHolder(@NonNull View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.flagView);
            countryText = itemView.findViewById(R.id.countryText);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Package-private, so only classes in this package, such as ProxyActivity, can implement it.
     */
    interface ClickListener {
        void onClick(int position);
    }
}
