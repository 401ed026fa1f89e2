// Stacked bars: the series' values of a category stacked into one bar; the legend lists them in the stack's order.
var chartDefinition = TalsatraUtils.chartDefinition('bar');
chartDefinition.plotOptions.series.stacking = 'normal';
chartDefinition.legend.reversed = true;
