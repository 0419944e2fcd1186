package co.solsatra.listener;

import co.solsatra.endpoint.objects.Premium;

public interface PurchaseClickListener {
    void onPurchaseClick(Premium premium);
}
