// Bars: each series' values as horizontal bars, one group a category.
var chartDefinition = TalsatraUtils.chartDefinition('bar');
