package co.solsatra;

// Trigger data binding building in Android Studio
public class DataBindingTriggerClass {}
