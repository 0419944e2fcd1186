/*
 * Shows the explanation screen. The continue button opens FindFriendsContactsActivity straight
 * away when contacts access is granted. Otherwise it asks for access first and opens the list once
 * the answer arrives, whatever that answer is. The screen finishes itself after opening the list,
 * so back does not return to it.
 */
package co.solsatra.findFriends;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.databinding.ActivityFindFriendsInfoBinding;

/**
 * Tells what finding friends does; continue asks for the contacts and opens the contacts list.
 */
public class FindFriendsInfoActivity extends BaseActivity {

    /**
     * The request code is matched in onRequestPermissionsResult. FragmentActivity only accepts
     * request codes that fit in 16 bits, and 37746 does.
     */
    private static final int REQUEST_READ_CONTACTS = 37746;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFindFriendsInfoBinding binding = ActivityFindFriendsInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.continueFloatingButton.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                openContacts();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
            }
        });
    }

    /** The contacts list opens whatever the answer: without access it shows no contacts. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_READ_CONTACTS) {
            openContacts();
        }
    }

    /**
     * Finishing right after startActivity removes this screen from the back stack.
     */
    private void openContacts() {
        startActivity(new Intent(this, FindFriendsContactsActivity.class));
        finish();
    }
}
