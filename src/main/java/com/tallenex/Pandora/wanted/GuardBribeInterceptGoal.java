/*
 * Goal for guard NPCs that walks up to a nearby wanted player, opens the bribe dialog on that
 * player's client, then targets them. It starts only for the closest player within 16.0 who is
 * wanted by the guard's faction and has no refusal flag set. Setting that flag when the dialog
 * opens stops this guard and every other guard of the faction from intercepting the same player
 * again until the flag is reset.
 */
package com.tallenex.Pandora.wanted;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.network.PandoraNetwork;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class GuardBribeInterceptGoal extends Goal {

    private final PandoraFactionNpcEntity guard;
    private ServerPlayer targetPlayer;

    public GuardBribeInterceptGoal(PandoraFactionNpcEntity guard) {
        this.guard = guard;
        // MOVE and LOOK are declared so this goal does not run alongside other goals that use the
        // same controls.
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (guard.getRole() != NpcRole.GUARD) return false;
        FactionType faction = guard.getFaction();
        Player nearest = guard.m_9236_().m_45930_(guard, 16.0);
        // Only the single closest player is checked, so if that player fails these tests, a wanted
        // player further away is not intercepted.
        if (!(nearest instanceof ServerPlayer sp) || sp.m_7500_() || sp.m_5833_()) {
            return false;
        }
        // Only intercept players who are wanted and have not already been offered a bribe.
        if (FactionWantedManager.isWanted(sp, faction) && !FactionWantedManager.hasRefusedBribe(sp, faction)) {
            this.targetPlayer = sp;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (targetPlayer == null || !targetPlayer.m_6084_()) return false;
        FactionType faction = guard.getFaction();
        return FactionWantedManager.isWanted(targetPlayer, faction) && !FactionWantedManager.hasRefusedBribe(targetPlayer, faction) && guard.m_20280_(targetPlayer) <= 256.0;
    }

    @Override
    public void m_8037_() {
        if (targetPlayer == null) return;
        guard.m_21563_().m_24960_(targetPlayer, 30.0f, 30.0f);

        // Beyond this range the guard keeps pathing toward the player at speed 1.35. Once inside
        // it, the guard stops, opens the dialog and drops targetPlayer, which makes m_8045_ return
        // false so the goal ends.
        if (guard.m_20280_(targetPlayer) > 6.25) {
            guard.m_6858_(true);
            guard.m_21573_().m_5624_(targetPlayer, 1.35);
        } else {
            guard.m_6858_(false);
            guard.m_21573_().m_26573_();
            PandoraNetwork.openNpcDialogOnClient(targetPlayer, guard, true);
            // Mark the bribe as offered so guards of this faction don't intercept again.
            FactionWantedManager.setRefusedBribe(targetPlayer, guard.getFaction(), true);
            guard.m_6710_(targetPlayer);
            targetPlayer = null;
        }
    }

    @Override
    public void m_8041_() {
        guard.m_6858_(false);
        guard.m_21573_().m_26573_();
        targetPlayer = null;
    }
}
