/*
 * Builds a NoticeBoard from the bundled notices resource and saves it whole as one JSON file under
 * an optional prefix. loadNoticeBoard parses the resource once. It takes the notices from the data
 * through Notice.Companion.fromResponse and one special news item from the flashNews inside the
 * meta. save encodes the full board with ViewUtils.writeFile under noticeBoardFileName.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.NoticeAttributes;
import com.solbevia.fespli.api.NoticeMeta;
import com.solbevia.fespli.api.SpecialNewsData;
import com.solbevia.fespli.model.Notice;
import com.solbevia.fespli.model.NoticeBoard;
import com.solbevia.fespli.model.SpecialNews;
import com.quarizo.fes.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageBindingAdapter;
import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.api.IncludedSchemas;
import unnamed.StringBuilders;
import util.ViewUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class NoticeStore {

    /**
     * Optional name prefix and the only state. Equality and hashing depend only on it.
     */
    public final String prefix;

    public NoticeStore(String str) {
        this.prefix = str;
    }

    public final NoticeBoard loadNoticeBoard(Context context) {
        // Reads the whole raw resource as UTF-8 text. The reader is closed on both success and
        // failure.
        Reader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.notices), Charsets.UTF_8);
        BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String readText;
        try {
            readText = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            CloseableKt.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        // The type arguments are a list of APIResourceData over NoticeAttributes and Nothing, then
        // Nothing, then NoticeMeta. The third one is why meta can be cast to NoticeMeta below.
        APIResource aPIResource = (APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(com.solbevia.fespli.api.APIResourceData.class, typeProjections.invariant(Reflection.typeOf(NoticeAttributes.class)), typeProjections.invariant(Reflection.typeOf(Nothing.class)))))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(NoticeMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText);
        List<Notice> fromResponse = Notice.Companion.fromResponse(aPIResource);
        NoticeMeta noticeMeta = (NoticeMeta) aPIResource.meta;
        // Each step tolerates null. A missing meta, a missing flashNews, or null data leaves
        // specialNewsList null instead of throwing.
        APIResource aPIResource2 = noticeMeta != null ? noticeMeta.flashNews : null;
        List list = aPIResource2 != null ? (List) aPIResource2.data : null;
        ArrayList specialNewsList = null;
        if (list != null) {
            // The size is used only as the initial capacity. Each SpecialNewsData is wrapped in a
            // SpecialNews in its original order.
            specialNewsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (SpecialNewsData specialNews : (Iterable<SpecialNewsData>) list) {
                specialNewsList.add(new SpecialNews(specialNews));
            }
        }
        // Only the first special news item reaches the board. The item is null when there is no
        // list or the list is empty, because firstOrNull returns null for an empty list. The
        // board's third argument always starts as a new empty list.
        return new NoticeBoard(specialNewsList != null ? (SpecialNews) CollectionsKt.firstOrNull(specialNewsList) : null, ImageBindingAdapter.copyList(fromResponse), new ArrayList<>());
    }

    public final void save(Context context, NoticeBoard noticeBoard) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        // The whole board, including its special news item, is encoded as a single NoticeBoard
        // value under one file name.
        ViewUtils.writeFile(context, noticeBoardFileName(), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(NoticeBoard.class)), noticeBoard));
    }

    public final String noticeBoardFileName() {
        // A null prefix yields the bare "notice_board.json".
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', "notice_board.json") : "notice_board.json";
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("NoticeStore(prefix="), this.prefix, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoticeStore)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((NoticeStore) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
