// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.List;

/** Up to four moves. */
public class MoveSet {
    public static final int MOVE_COUNT = 4;
    private final List<Move> moves = new ArrayList<>();

    public List<Move> getMoves() { return moves; }

    /** False when the set is full. */
    public boolean add(Move move) { return moves.size() < MOVE_COUNT && moves.add(move); }
    public void clear() { moves.clear(); }
}
