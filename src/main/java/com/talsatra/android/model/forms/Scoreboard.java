package com.talsatra.android.model.forms;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.databinding.ScoreboardViewBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.ui.FieldHelper;

import timber.log.Timber;

/**
 * One score of a user summary: its label over the score, the score in its color when the color
 * is one Android reads (#RRGGBB or a color name).
 */
class Scoreboard {
  private final String label;
  private final int score;
  private final String scoreColor;

  private Scoreboard(String label, int score, String scoreColor) {
    this.label = label;
    this.score = score;
    this.scoreColor = scoreColor;
  }

  static Scoreboard createScoreboard(com.torneno.type.cdt.Scoreboard scoreboard) {
    return new Scoreboard(scoreboard.getLabel(), scoreboard.getScore(), scoreboard.getScoreColor());
  }

  View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    final ScoreboardViewBinding binding = ScoreboardViewBinding.inflate(inflater, parent, false);
    binding.labelView.setText(label);
    binding.scoreView.setText(String.valueOf(score));
    if (scoreColor != null) {
      try {
        binding.scoreView.setTextColor(Color.parseColor(scoreColor));
      } catch (IllegalArgumentException e) {
        Timber.w("Unknown score color %s", scoreColor);
      }
    }
    return binding.getRoot();
  }
}
