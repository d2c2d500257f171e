/*
 * Fills a RecyclerView grid with one TextView cell for each entry of items, sized from the
 * screen's longest side and from a column count derived from mode and level. The constructor fixes
 * the cell width and height once. onBindViewHolder then shows each cell as text or as a drawable
 * chosen by mode, tints block regions for levels 9, 2 and 6 through applyCellBackground, and
 * replaces the content of any position listed in marked with the matching entry of answers. Clicks
 * travel from each CellViewHolder to the OnItemClickListener set by setListener, carrying the
 * adapter position.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;

/**
 *
 * This class is to bind data to recycler view grid
 *
 */

public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.CellViewHolder> {


    private LayoutInflater inflater;
    /**
     * Holds one string per cell; its length is the item count, so each bound position indexes it
     * directly.
     */
    private String[] items = new String[0];
    /**
     * Holds positions written as decimal strings, such as "12"; a cell whose position appears here
     * shows its entry from answers instead of its item.
     */
    private String[] marked = new String[0];

    /**
     * Refers to the last bound label's params only while onBindViewHolder resizes it; nothing else
     * reads it.
     */
    private ViewGroup.LayoutParams cellLayoutParams;
    private OnItemClickListener listener;

    private Context context;
    /**
     * Pixel sizes computed once in the constructor and applied to every bound cell.
     */
    private int cellWidth, cellHeight;
    private int gridSize;

    /**
     * Selects the rendering: "guessnum" and "word" show text with "*" blanked, "animals", "fruits"
     * and "flags" show drawables, and any other mode shows plain text.
     */
    private String mode;
    /**
     * Must parse as an integer, because the constructor passes it to Integer.valueOf, which throws
     * NumberFormatException otherwise.
     */
    private String level;
    /**
     * Indexed by cell position and cast to String on bind, so it must hold a String at every
     * marked position.
     */
    private ArrayList answers;

    /**
     * Holds the last name returned by resolveDrawableName; it is overwritten on each use and read
     * only right afterwards.
     */
    private String drawableName;

    /**
     * The arrays and the list are stored as given, not copied, so later changes by the caller show
     * up on the next bind. flags is unboxed in the if, so it must not be null.
     */
    BoardAdapter(Context context, String[] items, String[] draggedPos, String mode, String level, ArrayList answers, int deviceLargestLength, Boolean flags ) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.marked = draggedPos;
        this.context = context;
        this.mode = mode;
        this.level = level;
        this.answers = answers;
//        find the grid size
        gridSize = Integer.valueOf(level);
        // Example: mode "word" with level "5" gives 5 + 2 = 7 columns. Any other mode maps level
        // "2" to 4 and "10" to 3, and keeps other levels unchanged, so "9" stays 9.
        switch (this.mode) {
            case "guessnum":
            case "word":
                gridSize += 2;
                break;
            default:
                switch (gridSize) {
                    case 2:
                        gridSize = 4;
                        break;
                    case 10:
                        gridSize = 3;
                        break;
                    default:
                        gridSize = Integer.valueOf(level);
                }
                break;
        }
        //        adjust cell sizes of the main board
        cellWidth = (int) Math.round((deviceLargestLength / (gridSize + 1)) * 1.05);
        cellHeight = (int) (cellWidth * 0.92);
        if (flags) {
            cellHeight = (int) (cellWidth * 0.7);
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.recyler_view_item, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // The item is read before any mode check, so position must be below items.length, which is
        // the count getItemCount reports.
        String item = items[position];
        switch (this.mode) {
            case "guessnum":
            case "word":
                // In these modes "*" marks an empty cell and is shown as blank text.
                if (item != null && item.equals("*")) {
                    item = "";
                }
                holder.label.setText(item);
                break;
            default:
                // For levels other than "10", the block background is set first, then the item,
                // then any marked answer, so the answer wins. In drawable modes,
                // setBackgroundResource also replaces the block background.
                if (!this.level.equals("10")) {

                    applyCellBackground(holder.label, position, this.level);

                    // In these modes "y" marks a blank cell. item must not be null here, because
                    // equals is called on it directly.
                    if (item.equals("y")) {
                        holder.label.setText("");
                    } else {
                        switch (this.mode) {
                            case "animals":
                            case "fruits":
                            case "flags":
                                // The name is looked up at run time among this app's drawable
                                // resources; an item outside "1" to "9" resolves to "", and
                                // getIdentifier then returns 0.
                                this.drawableName = resolveDrawableName(item);
                                holder.label.setBackgroundResource(context.getResources().getIdentifier(this.drawableName, "drawable", context.getPackageName()));
                                break;
                            default:
                                holder.label.setText(item);
                                break;
                        }

                    }
                    // A linear scan on every bind compares the position's decimal text with each
                    // entry, so position 12 matches "12". The break after a match stops the scan,
                    // so duplicate entries change nothing.
                    for (String markedPosition : marked) {
                        if (String.valueOf(position).equals(markedPosition)) {
                            // answers must have an entry at every marked position, or get throws
                            // IndexOutOfBoundsException.
                            String value = (String) answers.get(position);
                            switch (this.mode) {
                                case "animals":
                                case "fruits":
                                case "flags":
                                    this.drawableName = resolveDrawableName(value);
                                    holder.label.setBackgroundResource(context.getResources().getIdentifier(this.drawableName, "drawable", context.getPackageName()));
                                    break;
                                default:
                                    holder.label.setText(value);
                                    break;
                            }
                            break;
                        }
                    }
                } else {
//                        level 10 leaves every cell empty
                    holder.label.setText("");
                }

                break;
        }
        // Holders are recycled, so width and height are reset on every bind; setting the params
        // back makes the label take the new size.
        this.cellLayoutParams = holder.label.getLayoutParams();

        this.cellLayoutParams.width = cellWidth;
        this.cellLayoutParams.height = cellHeight;
        holder.label.setLayoutParams(this.cellLayoutParams);
    }

    @Override
    public int getItemCount() {
        // clear() swaps in an empty array, which drops this count to zero.
        return items.length;
    }

    /**
     * Clicks that come before this is called, or after null is passed, are ignored by
     * CellViewHolder.onClick.
     */
    void setListener(BoardAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the board, so no cell is left to bind.
     */
    void clear() {
        // Only items is replaced; marked, answers and the cell sizes keep their values.
        items = new String[0];
        notifyDataSetChanged();
    }

    /**
     * Non-static, so onClick reads the adapter's current listener and a later setListener call
     * applies to holders that already exist.
     */
    public class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView label;

        CellViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.info_text);  // adding label
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
         * updating; that value reaches the listener unchanged.
         */
        @Override
        public void onClick(View view) {
            // The cell's adapter position is passed to the listener.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }

    }

    /**
     * Maps "1" to "9" to a drawable name in the animals, fruits and flags modes; any other value
     * or mode returns "". Each name must match a drawable resource exactly, since callers look it
     * up by name, and a null value throws NullPointerException at the string switch.
     */
    private String resolveDrawableName(String value) {
        String name = "";
        switch (this.mode) {
            case "animals":
                switch (value) {
                    case "1":
                        name = "cheetah";
                        break;
                    case "2":
                        name = "cowh";
                        break;
                    case "3":
                        name = "dogh";
                        break;
                    case "4":
                        name = "frogh";
                        break;
                    case "5":
                        name = "horseh";
                        break;
                    case "6":
                        name = "lionh";
                        break;
                    case "7":
                        name = "monh";
                        break;
                    case "8":
                        name = "snakeh";
                        break;
                    case "9":
                        name = "tigerh";
                        break;
                }
                break;
            case "fruits":
                switch (value) {
                    case "1":
                        name = "watermelon";
                        break;
                    case "2":
                        name = "cherry";
                        break;
                    case "3":
                        name = "orange";
                        break;
                    case "4":
                        name = "plum";
                        break;
                    case "5":
                        name = "peach";
                        break;
                    case "6":
                        name = "kiwi";
                        break;
                    case "7":
                        name = "apple";
                        break;
                    case "8":
                        name = "pineapple";
                        break;
                    case "9":
                        name = "banana";
                        break;
                }
                break;
            case "flags":
                switch (value) {
                    case "1":
                        name = "australia";
                        break;
                    case "2":
                        name = "canada";
                        break;
                    case "3":
                        name = "brazil";
                        break;
                    case "4":
                        name = "beliguim";
                        break;
                    case "5":
                        name = "italy";
                        break;
                    case "6":
                        name = "uk";
                        break;
                    case "7":
                        name = "germany";
                        break;
                    case "8":
                        name = "japn";
                        break;
                    case "9":
                        name = "usa";
                        break;
                }
                break;
        }
        return name;
    }

    /**
     * Sets the cell's background by the block its position falls in; levels other than "9", "2"
     * and "6" leave the background as it is.
     */
    private void applyCellBackground(TextView label, int position, String level) {
        Drawable drawable;
        switch (level) {
            // 81 cells in a 9 by 9 grid, split into 3 by 3 blocks, and each row and column of
            // blocks uses all three drawables once. Example: position 40 is row 4, column 4, in
            // the centre block, which gets box_rect.
            case "9":
                if (position == 0 || position == 1 || position == 2 || position == 9 || position == 10 || position == 11 || position == 18 || position == 19 || position == 20 || position == 33 || position == 34 || position == 35 || position == 42 || position == 43 || position == 44 || position == 51 || position == 52 || position == 53 || position == 57 || position == 58 || position == 59 || position == 66 || position == 67 || position == 68 || position == 75 || position == 76 || position == 77) {

                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect2);
                    label.setBackground(drawable);
                } else if (position == 3 || position == 4 || position == 5 || position == 12 || position == 13 || position == 14 || position == 21 || position == 22 || position == 23 || position == 27 || position == 28 || position == 29 || position == 36 || position == 37 || position == 38 || position == 45 || position == 46 || position == 47 || position == 60 || position == 61 || position == 62 || position == 69 || position == 70 || position == 71 || position == 78 || position == 79 || position == 80) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect1);
                    label.setBackground(drawable);
                } else if (position == 6 || position == 7 || position == 8 || position == 15 || position == 16 || position == 17 || position == 24 || position == 25 || position == 26 || position == 30 || position == 31 || position == 32 || position == 39 || position == 40 || position == 41 || position == 48 || position == 49 || position == 50 || position == 54 || position == 55 || position == 56 || position == 63 || position == 64 || position == 65 || position == 72 || position == 73 || position == 74) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect);
                    label.setBackground(drawable);
                }
                break;
            // 16 cells in a 4 by 4 grid, since level "2" maps to 4 columns, split into 2 by 2
            // blocks. The top-left and bottom-right blocks share box_rect; position 15, for
            // example, gets it.
            case "2":
                if (position == 0 || position == 1 || position == 4 || position == 5 || position == 10 || position == 11 || position == 14 || position == 15) {

                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect);
                    label.setBackground(drawable);
                } else if (position == 2 || position == 3 || position == 6 || position == 7) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect1);
                    label.setBackground(drawable);
                } else if (position == 8 || position == 9 || position == 12 || position == 13) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect2);
                    label.setBackground(drawable);
                }
                break;
            // 36 cells in a 6 by 6 grid, split into blocks of 2 rows by 3 columns. Position 9 is
            // row 1, column 3, in the top-right block, so it gets box_rect1.
            case "6":
                if (position == 0 || position == 1 || position == 2 || position == 6 || position == 7 || position == 8 || position == 15 || position == 16 || position == 17 || position == 21 || position == 22 || position == 23) {

                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect);
                    label.setBackground(drawable);
                } else if (position == 3 || position == 4 || position == 5 || position == 9 || position == 10 || position == 11 || position == 24 || position == 25 || position == 26 || position == 30 || position == 31 || position == 32) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect1);
                    label.setBackground(drawable);
                } else if (position == 12 || position == 13 || position == 14 || position == 18 || position == 19 || position == 20 || position == 27 || position == 28 || position == 29 || position == 33 || position == 34 || position == 35) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.box_rect2);
                    label.setBackground(drawable);
                }
                break;
        }
    }

    /**
     * Receives the clicked item view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
