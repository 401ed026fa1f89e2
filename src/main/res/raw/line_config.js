// Lines: each series a line through its values over the categories.
var chartDefinition = TalsatraUtils.chartDefinition('line');
