/*
 * Turns the result of an image upload, a signed blob id, into the profile update call, carrying
 * the name, website and images captured at construction. An empty id chooses updateProfile; any
 * other, such as "abc", chooses updateProfileWithImage with that id.
 */
package app.useredit;

import com.solbevia.fespli.api.UserProfileUpdateParams;
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams;
import app.profile.ProfileHost;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class ProfileUpdateMapper implements Function<String, Observable<Object>> {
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
    public Observable<Object> apply(String o) {
        String signedBlobId = o;
        // An empty blob id means no new image was uploaded
        boolean isEmptyBlobId = signedBlobId.length() == 0;
        // Both branches are cast to a raw Observable so either request fits the Observable<Object>
        // return type.
        return (Observable) (isEmptyBlobId ? owner.client.userAPI.updateProfile(new UserProfileUpdateParams(name, website, images)) : owner.client.userAPI.updateProfileWithImage(new UserProfileWithImageUpdateParams(name, website, signedBlobId, images)));
    }
}
