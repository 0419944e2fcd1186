/*
 * Receives the Country that was chosen when a country is chosen.
 */
package co.solsatra.listener;

import co.solsatra.endpoint.Objects.Country;

public interface ChooseCountryListener {
    void onChoose(Country country);
}
