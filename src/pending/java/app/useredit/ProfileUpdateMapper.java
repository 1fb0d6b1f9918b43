package app.useredit;

import app.api.ApiClient;
import com.solbevia.fespli.api.UserProfileUpdateParams;
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams;
import app.profile.ProfileHost;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Chooses the profile update request from the signed blob id produced by an earlier image step.
 */
public final class ProfileUpdateMapper implements Function {
    public final ProfileHost owner;
    public final String name;
    public final String website;
    public final List images;

    public ProfileUpdateMapper(ProfileHost owner, String name, String website, List images) {
        this.owner = owner;
        this.name = name;
        this.website = website;
        this.images = images;
    }

    @Override
    public Object apply(Object o) {
        // The cast means a null or non-String input throws here. An empty id sends the update
        // without an image, and any other id is attached to the update.
        String signedBlobId = (String) o;
        // An empty blob id means no new image was uploaded
        boolean isEmptyBlobId = signedBlobId.length() == 0;
        return isEmptyBlobId ? ((ApiClient) owner.apiClient).userAPI.updateProfile(new UserProfileUpdateParams(name, website, images)) : ((ApiClient) owner.apiClient).userAPI.updateProfileWithImage(new UserProfileWithImageUpdateParams(name, website, signedBlobId, images));
    }
}
