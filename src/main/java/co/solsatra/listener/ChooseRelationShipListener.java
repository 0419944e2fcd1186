package co.solsatra.listener;

/** Hears the relationship status chosen in ChooseRelationshipStatusDialog ("single", "married", "relationship", "none"). */
public interface ChooseRelationShipListener {
    void onChoose(String relationshipStatus);
}
