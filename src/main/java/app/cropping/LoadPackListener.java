package app.cropping;

import app.download.Outcome;
import com.obretia.minovan.models.firestore.Pack;

import java.util.Map;

public final class LoadPackListener implements zc.c_2 {
    public final PackRepository repository;
    public final String packId;

    @Override
    public final void a(zc.g task) {
        PackRepository repository = this.repository;
        String packId = this.packId;
        if (task.n() != null) {
            ErrorHelpers.postFailure("Sticker pack not found", repository.packState);
        } else {
            Map<String, Object> data = ((rf.f_2) task.o()).b();
            Object parsed;
            // A missing or empty document map is treated as a missing pack, not as an empty Pack.
            if (data == null || data.isEmpty()) {
                parsed = null;
            } else {
                // Convert the document map into a Pack through a JSON tree
                sg.j_2 gson = new sg.j_2();
                // The map is turned into a JSON tree and then into a Pack using the type from
                // PackTypeToken.
                parsed = gson.c(gson.h(data), new PackTypeToken().b);
            }
            Pack pack = (Pack) parsed;
            if (pack != null) {
                // The id always comes from packId and overrides whatever the map parsed into.
                pack.setId(packId);
                repository.packState.j(new Outcome.Success<>("Load pack data success", pack));
            } else {
                ErrorHelpers.postFailure("Sticker pack not found", repository.packState);
            }
        }
    }

    public LoadPackListener(PackRepository repository, String packId) {
        this.repository = repository;
        this.packId = packId;
    }
}
