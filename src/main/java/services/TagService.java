/*
 * Offers one shared TagService that searches and selects profile tags through EndpointConnector.
 * Each call reads the session key on the calling thread, then starts a new thread that makes the
 * request and calls exactly one of the two callbacks there. Callers that touch views must
 * therefore move back to the main thread themselves. The connector answers a plain Object, which
 * is told apart by its type: the expected result goes to onSuccess, and anything else goes to
 * onError.
 */
package services;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import callback.VoidResult;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Tag;
import kotlin.jvm.functions.Function1;

/**
 * The profile tags of the backend (EndpointConnector searchTag and selectTag): results are handed
 * on from a background thread.
 */
public final class TagService {

    /**
     * The only instance, since the constructor is private.
     */
    public static final TagService instance = new TagService();

    private TagService() {
    }

    /** The tags whose name holds the keyword (all of them for ""). */
    public void searchTags(Context context, String keyword, String languageCode,
                           Function1<List<Tag>, VoidResult> onSuccess, Function1<EndpointError, VoidResult> onError) {
        String session = Repository.getSessionKey(context);
        new Thread(() -> {
            Object result = new EndpointConnector().searchTag(session, keyword);
            // A list counts as success even when it is empty, and each element is converted with
            // toTag.
            if (result instanceof List) {
                List<Tag> tags = new ArrayList<>();
                for (Object o : (List<?>) result) {
                    co.solsatra.endpoint.Objects.Tag found = (co.solsatra.endpoint.Objects.Tag) o;
                    tags.add(toTag(found));
                }
                onSuccess.invoke(tags);
            } else {
                // An answer that is neither a list nor an EndpointError still reaches onError, as
                // a new EndpointError.
                onError.invoke(result instanceof EndpointError ? (EndpointError) result : new EndpointError());
            }
        }).start();
    }

    /** Selects the tag of this name, made first where none exists. */
    public void addTag(Context context, String name, String languageCode,
                       Function1<Tag, VoidResult> onSuccess, Function1<EndpointError, VoidResult> onError) {
        String session = Repository.getSessionKey(context);
        new Thread(() -> {
            Object result = new EndpointConnector().selectTag(session, name);
            if (result instanceof co.solsatra.endpoint.Objects.Tag) {
                onSuccess.invoke(toTag((co.solsatra.endpoint.Objects.Tag) result));
            } else {
                onError.invoke(result instanceof EndpointError ? (EndpointError) result : new EndpointError());
            }
        }).start();
    }

    /**
     * Copies only the id and name of the connector's tag into the Tag type the callbacks receive.
     */
    private static Tag toTag(co.solsatra.endpoint.Objects.Tag found) {
        return new Tag(found.getId(), found.getName());
    }
}
