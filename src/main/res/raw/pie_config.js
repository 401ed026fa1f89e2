// A pie: one slice a series; a slice's size is its value's magnitude, and its label shows the value with its sign.
var chartDefinition = TalsatraUtils.chartDefinition('pie');
chartDefinition.series = [{ data: [] }];
chartDefinition.plotOptions.series.showInLegend = true;
chartDefinition.tooltip.formatter = chartDefinition.plotOptions.series.dataLabels.formatter = function () {
  return this.point.name + ': ' + TalsatraUtils.format(this.point.rawValue);
};
