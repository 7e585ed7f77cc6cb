// Stand-in for Cobblemon (host), written for this project's calls; not the real code.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The moves a form learns: by level, from eggs, from TMs and from tutors. */
public class Learnset {
    private final Map<Integer, List<MoveTemplate>> levelUpMoves = new TreeMap<>();
    private final List<MoveTemplate> eggMoves = new ArrayList<>();
    private final List<MoveTemplate> tmMoves = new ArrayList<>();
    private final List<MoveTemplate> tutorMoves = new ArrayList<>();

    /** "5:tackle", "egg:wish", "tm:dig" or "tutor:..." */
    public void add(String entry) {
        String[] parts = entry.split(":");
        MoveTemplate move = new MoveTemplate(parts[1]);
        switch (parts[0]) {
            case "egg" -> eggMoves.add(move);
            case "tm" -> tmMoves.add(move);
            case "tutor" -> tutorMoves.add(move);
            default -> levelUpMoves.computeIfAbsent(Integer.parseInt(parts[0]), l -> new ArrayList<>()).add(move);
        }
    }

    public List<MoveTemplate> getLevelUpMovesUpTo(int level) {
        List<MoveTemplate> moves = new ArrayList<>();
        levelUpMoves.forEach((l, m) -> { if (l <= level) moves.addAll(m); });
        return moves;
    }

    public List<MoveTemplate> getEggMoves() { return eggMoves; }
    public List<MoveTemplate> getTmMoves() { return tmMoves; }
    public List<MoveTemplate> getTutorMoves() { return tutorMoves; }
}
