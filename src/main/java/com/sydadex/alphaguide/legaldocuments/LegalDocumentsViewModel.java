package com.sydadex.alphaguide.legaldocuments;

import com.sydadex.alphaguide.aladinservice.model.LegalDocumentModel;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the legal document items shown in the list and gives access to each single item.
 **/
public class LegalDocumentsViewModel implements Serializable {
    /**
     * Holds the given list reference as is. getItemViewModel throws IndexOutOfBoundsException for
     * an index outside 0 to size - 1.
     */
    public List<LegalDocumentModel> items;

    public LegalDocumentsViewModel(List<LegalDocumentModel> items) {
        this.items = items;
    }

    public int getItemCount() {
        return items.size();
    }

    public LegalDocumentModel getItemViewModel(int index) {
        return items.get(index);
    }
}
